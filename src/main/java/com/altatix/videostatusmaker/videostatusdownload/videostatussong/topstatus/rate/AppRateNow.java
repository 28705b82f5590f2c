/*
 * Counts launches and decides whether to show the rate dialog, keeping its data in
 * PrefeHelperRate. with creates the shared instance and the setters configure it. monitor, called
 * on each launch, stamps the install time on the first run and adds one to the count.
 * showRateDialogIfMeetsConditions then checks the stored values against the thresholds. with must
 * run before that static check, which reads the shared instance.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Counts launches and shows the rate dialog once the launch count, the days since install and the
 * days since the last reminder are reached, unless the user went to the store already.
 */
public final class AppRateNow {

    private static AppRateNow singleton;
    private final Context context;
    private final DialogOptionsRate options = new DialogOptionsRate();
    /**
     * The day thresholds (installDate, remindInterval) and the launch threshold; each setter
     * overrides its default.
     */
    private int installDate = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean isDebug = false;

    private AppRateNow(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRateNow with(Context context) {
        // Each call replaces the shared instance, so settings from an earlier call are dropped.
        singleton = new AppRateNow(context);
        return singleton;
    }

    public AppRateNow setInstallDays(int installDate) {
        this.installDate = installDate;
        return this;
    }

    public AppRateNow setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public AppRateNow setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public AppRateNow setShowLaterButton(boolean isShowNeutralButton) {
        options.setShowLaterButton(isShowNeutralButton);
        return this;
    }

    public AppRateNow setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public AppRateNow setOnClickButtonListener(OnClickButtonListenerRate listener) {
        options.setListener(listener);
        return this;
    }

    public void monitor() {
        // isFirstLaunch is true while no install time is stored, so the time is written once.
        if (PrefeHelperRate.isFirstLaunch(context)) {
            PrefeHelperRate.setInstallDate(context);
        }
        PrefeHelperRate.setLaunchTimes(context, PrefeHelperRate.getLaunchTimes(context) + 1);
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        // Debug mode skips every condition and always shows the dialog.
        boolean isMeetsConditions = singleton.isDebug || singleton.shouldShowRateDialog();
        if (isMeetsConditions) {
            DialogManagerRate.create(activity, singleton.options);
        }
        return isMeetsConditions;
    }

    private boolean shouldShowRateDialog() {
        // With the defaults, the dialog shows from the 10th launch once 10 days have passed since
        // install and 1 day since the last reminder. Opting out makes the first check false. A
        // reminder time that was never stored reads 0, so that check passes.
        return PrefeHelperRate.getIsAgreeShowDialog(context)
                && PrefeHelperRate.getLaunchTimes(context) >= launchTimes
                && isOverDate(PrefeHelperRate.getInstallDate(context), installDate)
                && isOverDate(PrefeHelperRate.getRemindInterval(context), remindInterval);
    }

    private static boolean isOverDate(long targetDate, int threshold) {
        // For example, a threshold of 10 needs 864,000,000 ms to have elapsed.
        return System.currentTimeMillis() - targetDate >= TimeUnit.DAYS.toMillis(threshold);
    }
}
