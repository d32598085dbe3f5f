/*
 * A compound view that inflates a layout holding an execute button, a cancel button, a progress
 * icon and a label, and animates between an idle look and a running look. The public start, cancel
 * and stop calls each launch a main-thread coroutine that holds the shared mutex while its
 * animation plays, so a second call waits until the first releases it. Going to Executing sets
 * visibility first and then animates, hiding the execute button when the transition ends. Going to
 * Normal animates first and resets visibility in the transition's end listener. Taps reach host
 * code only through executeAction and cancelAction.
 */
package com.obvovan.mint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * 進捗ボタン
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * セマフォ
     */
    private val semaphore: Mutex = Mutex(false)

    /**
     * 実行ボタン押下時の処理
     */
    var executeAction: ((ProgressButton)->Unit)? = null

    /**
     * キャンセルボタン押下時の処理
     */
    var cancelAction: ((ProgressButton)->Unit)? = null

    /**
     * 実行ボタンのテキスト
     */
    var executeText: CharSequence = ""
        set(value) {
            field = value
            // The child is looked up on every assignment, which works from the init block only
            // because the layout is inflated before the attributes are read.
            this.findViewById<MaterialButton>(R.id.progress_execute_button).text = value
        }

    /**
     * キャンセルボタンのテキスト
     */
    var cancelText: CharSequence = ""
        set(value) {
            field = value
            this.findViewById<MaterialButton>(R.id.progress_cancel_button).text = value
        }

    /**
     * プログレスバーのラベルテキスト
     */
    var progressText: CharSequence = ""
        set(value) {
            field = value
            this.findViewById<TextView>(R.id.progress_text_view).text = value!!
        }

    /**
     * ボタンの状態
     */
    enum class State {
        /**
         * Normal shows only the execute button; Executing shows the progress icon, the label and
         * the cancel button.
         */
        Normal, Executing
    }

    /**
     * コンストラクタ
     */
    init {
        // attachToRoot is true, so the children become direct descendants of this view, and every
        // findViewById in the setters and animations resolves against them.
        LayoutInflater.from(context).inflate(R.layout.progress_button, this, true)

        // Any of the three attributes may be omitted in XML. getText returns null when one is
        // absent, and these properties are non-null, so an empty text is used instead.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, 0)
        executeText = attributes.getText(R.styleable.ProgressButton_executeText) ?: ""
        cancelText = attributes.getText(R.styleable.ProgressButton_cancelText) ?: ""
        progressText = attributes.getText(R.styleable.ProgressButton_progressText) ?: ""
        attributes.recycle()
        // Hides the progress icon, label and cancel button before the first draw, so the view
        // starts in the idle look.
        updateVisibility(State.Normal)

        findViewById<MaterialButton>(R.id.progress_execute_button).setOnClickListener {
            // The handler receives this view, so it can call start, cancel or stop without keeping
            // its own reference.
            executeAction?.invoke(this)
        }
        findViewById<MaterialButton>(R.id.progress_cancel_button).setOnClickListener {
            cancelAction?.invoke(this)
        }
    }

    /**
     * 状態に応じたアニメーション開始
     */
    private fun startAnimation(state: State) {
        when (state) {
            State.Normal -> startNormalAnimation()
            State.Executing -> startExecuteAnimation()
        }
    }

    /**
     * 実行アニメーション
     */
    private fun startExecuteAnimation() {
        // Used below as the final absolute x of the progress icon in the second constraint set.
        val spaceDistance = context.resources.getDimension(R.dimen.progress_bar_horizontal_margin)
        // This first set is applied at once, with no transition, and serves as the starting pose
        // for the second set. It frees the progress icon's start edge, sets its editor absolute x
        // to the layout's x plus a third of its width, and anchors cancel to the parent end. For
        // example, x 0 and width 300 give 100.
        val paramSetA = ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.progress_button))
            val progress = findViewById<ProgressResultIcon>(R.id.progress_bar)
            clear(progress.id, ConstraintSet.START)
            val cancel = findViewById<MaterialButton>(R.id.progress_cancel_button)
            clear(cancel.id, ConstraintSet.LEFT)
            val buttonLayout = findViewById<ConstraintLayout>(R.id.progress_button)
            val movingDistance = buttonLayout.x + buttonLayout.width / 3
            setEditorAbsoluteX(progress.id, movingDistance.toInt())
            connect(cancel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        paramSetA.applyTo(findViewById<ConstraintLayout>(R.id.progress_button))
        // Cloned after the first set has been applied, so it builds on that pose. Binding all four
        // edges of the execute button to the progress icon makes the button shrink onto it, while
        // the icon's editor x moves to the margin.
        val paramSetB = ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.progress_button))
            val progress = findViewById<ProgressResultIcon>(R.id.progress_bar)
            val execute = findViewById<MaterialButton>(R.id.progress_execute_button)
            connect(execute.id, ConstraintSet.START, progress.id, ConstraintSet.START)
            connect(execute.id, ConstraintSet.END, progress.id, ConstraintSet.END)
            connect(execute.id, ConstraintSet.TOP, progress.id, ConstraintSet.TOP)
            connect(execute.id, ConstraintSet.BOTTOM, progress.id, ConstraintSet.BOTTOM)
            setEditorAbsoluteX(progress.id, spaceDistance.toInt())
            val cancel = findViewById<MaterialButton>(R.id.progress_cancel_button)
            connect(cancel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        val transitionB = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
                override fun onTransitionStart(transition: Transition) = Unit
                override fun onTransitionEnd(transition: Transition) {
                    val execute = findViewById<MaterialButton>(R.id.progress_execute_button)
                    // Its fill-after fade would keep it taking taps on the progress bar while GONE.
                    execute.clearAnimation()
                    execute.visibility = GONE
                }

            })
        }
        val buttonLayout = findViewById<ConstraintLayout>(R.id.progress_button)
        // Puts the icon and the label at the horizontal middle before the transition runs. For
        // example, x 0 and width 300 give 150.
        findViewById<ProgressResultIcon>(R.id.progress_bar).x = buttonLayout.x + buttonLayout.width / 2
        findViewById<TextView>(R.id.progress_text_view).x = buttonLayout.x + buttonLayout.width / 2
        // Blanks the label so the shrinking execute button shows no text. startNormalAnimation
        // restores executeText.
        findViewById<MaterialButton>(R.id.progress_execute_button).text = ""
        transitionB.duration = resources.getInteger(R.integer.progress_button_duration).toLong()
        // The second set is applied on a later main-thread turn, 30 ms after the first, so the
        // transition takes the pose from the first set as its start.
        CoroutineScope(Dispatchers.Main).launch {
            delay(30)
            TransitionManager.beginDelayedTransition(this@ProgressButton, transitionB)
            paramSetB.applyTo(findViewById<ConstraintLayout>(R.id.progress_button))
        }

        val cancelDuration = resources.getInteger(R.integer.progress_button_duration).toLong()
        // The fade timeline, taking the duration as 300 ms: the icon and label fade in from 0 to
        // 300, execute fades out from 150 to 450, and cancel fades in from 300 to 600. fillAfter
        // keeps each view at its final alpha.
        AlphaAnimation(0.0f, 1.0f).apply {
            duration = cancelDuration
            startOffset = resources.getInteger(R.integer.progress_button_duration).toLong()
            fillAfter = true
            findViewById<MaterialButton>(R.id.progress_cancel_button).startAnimation(this)
        }
        AlphaAnimation(0.0f, 1.0f).apply {
            duration = cancelDuration
            fillAfter = true
            findViewById<ProgressResultIcon>(R.id.progress_bar).startAnimation(this)
            // One animation object is shared by both views, so they fade in step.
            findViewById<TextView>(R.id.progress_text_view).startAnimation(this)
        }
        AlphaAnimation(1.0f, 0.0f).apply {
            duration = cancelDuration
            startOffset = resources.getInteger(R.integer.progress_button_duration).toLong() / 2
            fillAfter = true
            findViewById<MaterialButton>(R.id.progress_execute_button).startAnimation(this)
        }
        // Starts the progress icon's own running animation.
        findViewById<ProgressResultIcon>(R.id.progress_bar).start()
    }

    /**
     * 通常状態アニメーション
     */
    private fun startNormalAnimation() {
        // Reconnects all four edges of the execute button to the parent, so the transition grows
        // it back to full size. The progress icon's editor x returns to a third of the width, the
        // same value the executing animation starts from.
        val paramSetA = ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.progress_button))
            val progress = findViewById<ProgressResultIcon>(R.id.progress_bar)
            clear(progress.id, ConstraintSet.START)
            val cancel = findViewById<MaterialButton>(R.id.progress_cancel_button)
            clear(cancel.id, ConstraintSet.LEFT)

            val execute = findViewById<MaterialButton>(R.id.progress_execute_button)
            connect(execute.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(execute.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(execute.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(execute.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            val buttonLayout = findViewById<ConstraintLayout>(R.id.progress_button)
            val movingDistance = buttonLayout.x + buttonLayout.width / 3
            setEditorAbsoluteX(progress.id, movingDistance.toInt())
            connect(cancel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        val transitionA = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
                override fun onTransitionStart(transition: Transition) = Unit
                override fun onTransitionEnd(transition: Transition) {
                    // Runs only after the fade-out has had a full duration, so the cancel button,
                    // icon and label are already transparent when they become GONE.
                    updateVisibility(State.Normal)
                }

            })

        }
        // Puts back the text that startExecuteAnimation blanked.
        findViewById<MaterialButton>(R.id.progress_execute_button).text = executeText
        transitionA.duration = resources.getInteger(R.integer.progress_button_duration).toLong()
        // Must come before applyTo, so that the constraint change is captured and animated rather
        // than jumping.
        TransitionManager.beginDelayedTransition(this, transitionA)
        paramSetA.applyTo(findViewById<ConstraintLayout>(R.id.progress_button))

        // Fades out the cancel button, icon and label together. fillAfter holds them transparent
        // until the transition end listener hides them.
        AlphaAnimation(1.0f, 0.0f).apply {
            duration = resources.getInteger(R.integer.progress_button_duration).toLong()
            fillAfter = true
            findViewById<MaterialButton>(R.id.progress_cancel_button).startAnimation(this)
            findViewById<ProgressResultIcon>(R.id.progress_bar).startAnimation(this)
            findViewById<TextView>(R.id.progress_text_view).startAnimation(this)
        }
        // The executing transition left the button GONE, and a GONE view is not drawn. It must be
        // made visible before its fade-in, or the fade would not show.
        findViewById<MaterialButton>(R.id.progress_execute_button).visibility = VISIBLE
        AlphaAnimation(0.0f, 1.0f).apply {
            duration = resources.getInteger(R.integer.progress_button_duration).toLong()
            fillAfter = true
            findViewById<MaterialButton>(R.id.progress_execute_button).startAnimation(this)
        }
        // Halts the progress icon's running animation as the layout returns to idle.
        findViewById<ProgressResultIcon>(R.id.progress_bar).stop()
    }

    /**
     * 表示状態更新
     */
    private fun updateVisibility(state: State) {
        val progress = findViewById<ProgressResultIcon>(R.id.progress_bar)
        val label = findViewById<TextView>(R.id.progress_text_view)
        val cancel = findViewById<MaterialButton>(R.id.progress_cancel_button)
        val execute = findViewById<MaterialButton>(R.id.progress_execute_button)
        when (state) {
            State.Normal -> {
                progress.visibility = GONE
                label.visibility = GONE
                // A view's fill-after fade keeps it taking touches while GONE: the hidden cancel
                // button would take a tap on the execute button it lay over.
                cancel.clearAnimation()
                cancel.visibility = GONE
                execute.visibility = VISIBLE
            }
            // The execute button is left untouched here; it stays visible until the executing
            // transition's end listener hides it.
            State.Executing -> {
                progress.visibility = VISIBLE
                label.visibility = VISIBLE
                cancel.visibility = VISIBLE
            }
        }
    }

    /**
     * 開始
     */
    fun start() {
        // start, cancel and stop each launch on the main thread. They call semaphore.lock() before
        // touching views and semaphore.unlock() only after waiting one animation duration.
        CoroutineScope(Dispatchers.Main).launch {
            semaphore.lock()
            // Visibility is set first, so the fade-ins that follow act on views that are already
            // VISIBLE.
            updateVisibility(State.Executing)
            startAnimation(State.Executing)
            // Holding the lock for one duration makes a queued cancel or stop wait until the
            // layout change has run.
            delay(resources.getInteger(R.integer.progress_button_duration).toLong())
            semaphore.unlock()
        }
    }

    /**
     * キャンセル
     */
    fun cancel() {
        CoroutineScope(Dispatchers.Main).launch {
            semaphore.lock()
            // Only the animation is started here. Hiding the running views happens in the Normal
            // transition's end listener, about one duration later.
            startAnimation(State.Normal)
            delay(resources.getInteger(R.integer.progress_button_duration).toLong())
            semaphore.unlock()
        }
    }

    /**
     * 停止
     */
    fun stop() {
        CoroutineScope(Dispatchers.Main).launch {
            semaphore.lock()
            // Disabled while the result is shown, so a tap in that window does not reach
            // cancelAction. It is re-enabled once the return animation has begun.
            findViewById<MaterialButton>(R.id.progress_cancel_button).isEnabled = false
            findViewById<ProgressResultIcon>(R.id.progress_bar).stopWithResult(ResultIcon.ResultType.SUCCESS)
            // Leaves the success result on screen for one second before the return animation, so
            // the lock is held for one second plus one animation duration in all.
            delay(1000)
            startAnimation(State.Normal)
            findViewById<MaterialButton>(R.id.progress_cancel_button).isEnabled = true
            delay(resources.getInteger(R.integer.progress_button_duration).toLong())
            semaphore.unlock()
        }
    }
}
