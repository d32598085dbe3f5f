package callbacks

/**
 * The callbacks registered on one view, kept in its tag R.id.view_callback_holder_tag;
 * CommonUtils.runViewTreeCallbacks runs them, newest first.
 */
class CallbackHolder {
    val callbacks = ArrayList<Runnable>()
}
