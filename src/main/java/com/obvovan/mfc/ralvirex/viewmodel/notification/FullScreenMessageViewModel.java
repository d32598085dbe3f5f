/*
 * Holds what a full-screen message screen observes as LiveData: the message, a loading flag that
 * starts false, a load error, and where the notification came from, which starts as UNKNOWN. It
 * records its own creation time so that getElapsedTimes can place messageDate against it and
 * against the present. onLoadFailed turns a content-load exception into dialog info on loadError.
 */
package com.obvovan.mfc.ralvirex.viewmodel.notification;

import androidx.lifecycle.MutableLiveData;

import app.errors3.ErrorDialogInfo;
import app.util2.CommonUtils;

import com.obvovan.mfc.ralvirex.model.notification.Message;
import com.obvovan.mfc.ralvirex.model.notification.NotificationLoadContentFailedException;
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom;
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

import java.util.Date;

import kotlin.Pair;

public final class FullScreenMessageViewModel extends BaseViewModel {
    public final MutableLiveData<Message> message = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<ErrorDialogInfo> loadError = new MutableLiveData<>();
    public final MutableLiveData<NotifyFrom> notifyFrom = new MutableLiveData<>(NotifyFrom.UNKNOWN);

    /**
     * Set at construction and never reassigned, so it is the fixed zero point for the first
     * elapsed value.
     */
    public final Date createdAt = new Date();
    public Date messageDate;

    // Seconds from creation to the message date, and from the message date to now.
    public final Pair<Integer, Integer> getElapsedTimes() {
        Date now = new Date();
        // Copied to a local so the null check and both subtractions use the same reference.
        Date date = messageDate;
        // If no date was assigned, the result is (0, 0) and nothing throws.
        if (date == null) return new Pair<>(0, 0);

        // Integer division truncates toward zero, so 90,500 ms becomes 90. A date before creation
        // gives a negative offset, and spans beyond about 68 years wrap when cast to int.
        int messageOffset = (int) ((date.getTime() - this.createdAt.getTime()) / 1000);
        int sinceMessage = (int) ((now.getTime() - date.getTime()) / 1000);
        return new Pair<>(messageOffset, sinceMessage);
    }

    public final void onLoadFailed(NotificationLoadContentFailedException e) {
        // LiveData requires setValue to be called on the main thread.
        loadError.setValue(CommonUtils.resolveService(e));
    }
}
