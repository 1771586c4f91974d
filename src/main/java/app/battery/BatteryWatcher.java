/*
 * Tracks battery state from BATTERY_CHANGED broadcasts. register stores one listener and a
 * receiver on the application context, then handles the sticky intent at once. Every intent passes
 * through handleIntent, which drops equal states and notifies the listener under the instance
 * lock. It then records the state in the static fields shared by all instances. unregister clears
 * both fields, so register can run again afterwards.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import valsavik.util.ViewUtils;

public class BatteryWatcher {
    public static final Object STATIC_LOCK = new Object();
    /**
     * Latest status from any instance. In this code it is written only by setLastStatus, under
     * STATIC_LOCK and together with lastUpdateTime.
     */
    public static BatteryStatus lastStatus = new BatteryStatus(null, false, false);
    public static long lastUpdateTime = 0;

    public final Object lock = new Object();
    public BatteryStatus status = new BatteryStatus(null, false, false);
    public ChangeListener listener;
    public BroadcastReceiver receiver;

    public static void setLastStatus(BatteryStatus newStatus) {
        ViewUtils.checkNotNull(newStatus);
        synchronized(STATIC_LOCK) {
            lastStatus = newStatus;
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    public BatteryWatcher() {
    }

    public final void handleIntent(Intent intent) {
        ViewUtils.checkNotNull(intent);
        BatteryStatus newStatus = BatteryStatus.fromIntent(intent);
        synchronized(this.lock) {
            // A repeated broadcast with an equal status returns here, so neither the listener nor
            // lastStatus changes.
            if (this.status.equals(newStatus)) {
                return;
            }
            this.status = newStatus;
            if (this.listener != null) {
                this.listener.onBatteryChanged(newStatus);
            }
        }

        // Runs after the instance lock is released, so STATIC_LOCK is never held inside it.
        setLastStatus(newStatus);
    }

    public void register(Context context, ChangeListener changeListener) {
        ViewUtils.checkNotNull(context);
        ViewUtils.checkNotNull(changeListener);
        synchronized(this.lock) {
            ViewUtils.assertFormatted(this.listener == null, "Object must be null: %1$s", new Object[]{"The Change Listener has already been setup"});
            this.listener = changeListener;
            ViewUtils.assertFormatted(this.receiver == null, "Object must be null: %1$s", new Object[]{"The broadcast receiver has already been setup"});
            this.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    BatteryWatcher.this.handleIntent(intent);
                }
            };
            // registerReceiver returns the current sticky battery intent or null. Handling it here
            // gives the listener the present state without waiting for the next broadcast.
            Intent stickyIntent = context.getApplicationContext().registerReceiver(this.receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (stickyIntent != null) {
                this.handleIntent(stickyIntent);
            }

        }
    }

    public void unregister(Context context) {
        synchronized(this.lock) {
            this.listener = null;
            // Without a prior register this only clears the fields, because unregisterReceiver is
            // skipped when no receiver is set.
            if (this.receiver != null) {
                context.getApplicationContext().unregisterReceiver(this.receiver);
            }

            this.receiver = null;
        }
    }

    public interface ChangeListener {
        void onBatteryChanged(BatteryStatus status);
    }
}
