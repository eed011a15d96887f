/*
 * Records which notifications are currently showing in two SharedPreferences string sets, and
 * cancels every recorded one when a CleanNotificationEvent asks for cleaning. On API 21 and up the
 * entries are notification keys kept in "kitkat_notifications"; on API 19–20 they are
 * "package|tag|id" strings kept in "before_kitkat_notifications". Posting a notification adds its
 * entry and removal deletes it. The EventBus subscription lasts from onCreate to onDestroy. Below
 * API 19, posted notifications are only logged, using text pulled from their RemoteViews by
 * reflection, and nothing is recorded.
 */
package com.cyrilio.supercleaner.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cyrilio.base_module.util.LogUtils;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.supercleaner.event.CleanNotificationEvent;
import com.cyrilio.supercleaner.event.DismissProgressEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationCleanService extends NotificationListenerService {
    /**
     * Holds the most recently posted notification; it is written only in onNotificationPosted.
     */
    private StatusBarNotification currentNotification;
    /**
     * True between onCreate and onDestroy; it is static so other code can read it without binding
     * to the service.
     */
    public static boolean running;

    /**
     * Returns null when there is no notification or no view. Otherwise it returns the trimmed
     * values of setText actions, which may be an empty list. If reflection or parcel reading
     * fails, it returns whatever texts were gathered before the failure.
     */
    private List<String> extractTexts(Notification notification) {
        if (notification == null) {
            return null;
        }
        // Prefers the expanded view and falls back to the normal content view.
        RemoteViews bigContentView = notification.bigContentView;
        if (bigContentView == null) {
            bigContentView = notification.contentView;
        }

        if (bigContentView == null) {
            return null;
        }

        List<String> texts = new ArrayList<>();
        try {
            // Reads the private mActions field. A missing field, or a null list failing in the
            // loop, throws and is caught below.
            Field mActionsField = bigContentView.getClass().getDeclaredField("mActions");
            mActionsField.setAccessible(true);
            List mActionsList = (List) mActionsField.get(bigContentView);
            for (Object mAction : mActionsList) {
                // Each action is written into its own parcel and read back from the start, in this
                // order: a leading int, the view id, the method name, the value type, then the
                // char sequence.
                Parcel parcel = Parcel.obtain();
                ((Parcelable) mAction).writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                int type = parcel.readInt();
                // Any action whose leading int is not 2 is skipped; the parcel is recycled on
                // every path.
                if (type != 2) {
                    parcel.recycle();
                    continue;
                }
                // view id
                parcel.readInt();
                // methodName
                String methodName = parcel.readString();
                // Only values passed to setText are collected; other method names fall through to
                // the recycle call.
                if (methodName == null) {
                    parcel.recycle();
                    continue;
                } else if (methodName.equals("setText")) {
                    // type
                    parcel.readInt();
                    // value
                    String value = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel).toString()
                            .trim();
                    texts.add(value);
                }
                parcel.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return texts;
    }

    /**
     * Runs on the main thread, and does nothing when the event's isClean is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanNotification(CleanNotificationEvent cleanNotificationEvent){
        if(cleanNotificationEvent.isClean()){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up each recorded key is cancelled directly.
                if(SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "kitkat_notifications").size() > 0){
                    // Entries are not removed here; onNotificationRemoved deletes each one as the
                    // system reports its cancellation.
                    Iterator iterator = SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "kitkat_notifications").iterator();
                    while (iterator.hasNext()) {
                        cancelNotification((String) iterator.next());
                    }
                }
            } else {
                // Older entries are split on "|"; for example, "com.example|null|7" gives package
                // com.example, a null tag and id 7.
                if(SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications").size() > 0){
                    Iterator iterator = SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications")
                            .iterator();
                    while (iterator.hasNext()){
                        String storedNotification = (String) iterator.next();
                        String packageName = storedNotification.split("\\|")[0];
                        String tag = storedNotification.split("\\|")[1];
                        int id = Integer.valueOf(storedNotification.split("\\|")[2]);
                        // A notification without a tag was stored as the text "null".
                        cancelNotification(packageName, "null".equals(tag) ? null : tag, id);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering is what lets cleanNotification receive events; onDestroy unregisters again.
        EventBus.getDefault().register(this);
        LogUtils.info("Create Service");
        // Signals subscribers that the listener service has been created.
        EventBus.getDefault().post(new DismissProgressEvent(true));
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        running = false;
        LogUtils.info("Service Destroy");
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Added to what is recorded already, so every notification still showing is cleaned.
        Set<String> notifications = new HashSet<>(SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "kitkat_notifications"));
        // Both sets are copied, so adding entries does not change the instances that
        // SharedPrefsUtil returned.
        Set<String> preLollipopNotifications = new HashSet<>(SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications"));
        currentNotification = sbn;
        Notification notification = sbn.getNotification();
        // Returning here writes nothing back, since neither set has changed yet.
        if(notification == null){
            return;
        }
        // On API 19 and up an entry is recorded, but only when the notification carries extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Bundle extras = notification.extras;
            if(extras != null){
                // Title and text are only logged and play no part in what gets recorded.
                String title = extras.getString(Notification.EXTRA_TITLE, "");
                String content = extras.getString(Notification.EXTRA_TEXT, "");
                LogUtils.info("Notification title is " + title + ", and content is " + content);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // A null tag is concatenated as the text "null", which cleanNotification turns
                    // back into null.
                    preLollipopNotifications.add(currentNotification.getPackageName() + "|" + currentNotification.getTag() + "|" +
                            currentNotification.getId());
                } else {
                    // A key that is already recorded collapses into the existing set entry.
                    notifications.add(currentNotification.getKey());
                }
            }
        } else {
            // Below API 19 nothing is added, so the sets written back are the unchanged copies.
            List<String> texts = extractTexts(notification);
            if (texts == null || texts.isEmpty()) {
                SharedPrefsUtil.putStringSet(BaseApplication.getAppContext(), "kitkat_notifications", notifications);
                SharedPrefsUtil.putStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications", preLollipopNotifications);
                return;
            }
            Iterator<String> it = texts.iterator();
            String notificationTitle;
            // only the first non-empty text is logged
            while (it.hasNext()) {
                notificationTitle = it.next();
                if (TextUtils.isEmpty(notificationTitle)) {
                    continue;
                }
                LogUtils.info("text is " + notificationTitle);
                break;
            }
        }
        // Both sets are written back even though at most one of them changed.
        SharedPrefsUtil.putStringSet(BaseApplication.getAppContext(), "kitkat_notifications", notifications);
        SharedPrefsUtil.putStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications", preLollipopNotifications);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        // Each entry is rebuilt in the same form it was stored in when posted, so the strings must
        // match exactly to be removed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogUtils.info(sbn.getKey() + " is remove");
            Set<String> notifications = SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "kitkat_notifications");
            // Removing an absent entry has no effect, so the size and contains checks do not
            // change the outcome.
            if(notifications.size() > 0) {
                if(notifications.contains(sbn.getKey())){
                    notifications.remove(sbn.getKey());
                }
            }
            // The set is written back even when nothing was removed.
            SharedPrefsUtil.putStringSet(BaseApplication.getAppContext(), "kitkat_notifications", notifications);
        } else {
            LogUtils.info(sbn.getPackageName() + "|" + sbn.getTag() + "|" + sbn.getId() + " is remove");
            Set<String> preLollipopNotifications = SharedPrefsUtil.getStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications");
            // This builds the same "package|tag|id" form as onNotificationPosted, including "null"
            // for a missing tag, so the stored string matches.
            String removedNotification = sbn.getPackageName() + "|" + sbn.getTag() + "|" + sbn.getId();
            if(preLollipopNotifications.size() > 0) {
                if(preLollipopNotifications.contains(removedNotification)){
                    preLollipopNotifications.remove(removedNotification);
                }
            }
            SharedPrefsUtil.putStringSet(BaseApplication.getAppContext(), "before_kitkat_notifications", preLollipopNotifications);
        }
    }


}
