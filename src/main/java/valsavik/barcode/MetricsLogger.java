/*
 * Builds metric log requests for scanning and hands them to a ResultCallback on a background
 * executor, filling in package name, app version, device locales, model name, language and module
 * version. Callers send directly with log, or through logRateLimited and logAggregated, which drop
 * any call within 30 seconds of the last accepted one for the same ScanSettings key. logAggregated
 * also gathers values per key in eventTimings and, when a window opens, sends one summary per
 * group with average, min, max and percentiles. The constructor starts background tasks for the
 * model name and language, and each read falls back to a direct lookup while its task has not
 * succeeded.
 */
package valsavik.barcode;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import valsavik.events.ExperimentStatus;
import valsavik.localecompat.ConfigurationCompat;
import valsavik.localecompat.LocaleListCompat;
import valsavik.tasks.ScheduledResult;
import valsavik.tasks2.AppInfo;
import valsavik.tasks2.StringSource;
import valsavik.tasks2.TaskScheduler;
import valsavik.versions.VersionRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MetricsLogger {
    public final String packageName;
    public final String appVersion;
    public final StringSource taskRunner;
    public final ResultCallback transport;
    /**
     * ScanSettings key to the elapsedRealtime millis of its last accepted send; logRateLimited and
     * logAggregated share it, so they throttle each other for the same key.
     */
    public final Map lastLogTimes;
    /**
     * Per ScanSettings key, the GroupedValues collected by logAggregated since its last flush;
     * every access synchronizes on this map.
     */
    public final Map eventTimings;
    public final String modelName;
    /**
     * Module version for this model name, looked up through DynamiteModule, or -1 when the name is
     * not in OPTIONAL_MODULES.
     */
    public final int moduleVersion;
    public final ScheduledResult modelNameTask;
    public final ScheduledResult languageTask;
    /**
     * Maps a model name to the module id whose version the constructor queries.
     */
    public static final FixedMap OPTIONAL_MODULES = FixedMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
    /**
     * Device locale tags, built on the first getDeviceLocales call and reused afterwards.
     */
    public static FixedList instance;

    public MetricsLogger(Context context, StringSource taskRunner, ResultCallback resultCallback, String str) {
        this.lastLogTimes = new HashMap();
        this.eventTimings = new HashMap();
        this.packageName = context.getPackageName();
        this.appVersion = AppInfo.version(context);
        this.taskRunner = taskRunner;
        this.transport = resultCallback;
        LoggerSetup.init();
        this.modelName = str;
        // Starts the version lookup off the calling thread; getModelName repeats it directly until
        // this task succeeds.
        this.modelNameTask = TaskScheduler.getInstance().schedule(() -> VersionRegistry.getInstance().getVersion(this.modelName));
        // Prefetches the language the same way; sendLog calls taskRunner.get itself while this
        // task has not succeeded.
        this.languageTask = TaskScheduler.getInstance().schedule(taskRunner::get);
        FixedMap modules = OPTIONAL_MODULES;
        // For "optional-module-barcode" the mapped module's version is queried; any other name
        // gives -1.
        this.moduleVersion = modules.containsKey(str) ? DynamiteModule.b(context, (String)modules.get(str)) : -1;
    }

    /**
     * True when no time is stored for the key, or when more than 30000 ms have passed: with a
     * stored time of 10000, now 40001 gives true and now 40000 gives false.
     */
    public final boolean shouldLog(ScanSettings scanSettings, long now, long interval) {
        if (this.lastLogTimes.get(scanSettings) == null) {
            return true;
        }
        long lastTime = (Long)this.lastLogTimes.get(scanSettings);
        // The interval argument is not used; the window is always 30 seconds.
        return now - lastTime > TimeUnit.SECONDS.toMillis(30);
    }

    /**
     * Sends at once, with no throttling and without touching lastLogTimes.
     */
    public final void log(ScanRequestBuilder scanRequestBuilder, ScanSettings scanSettings) {
        this.sendLog(scanRequestBuilder, scanSettings, this.getModelName());
    }

    public final void logRateLimited(EventSupplier eventSupplier, ScanSettings scanSettings) {
        // elapsedRealtime is monotonic, so wall-clock changes do not shift the window.
        long now = SystemClock.elapsedRealtime();
        if (!this.shouldLog(scanSettings, now, 30L)) {
            return;
        }
        // The time is stored before sending, so a second call for this key within 30 s is dropped;
        // the supplier builds its event only after this check.
        this.lastLogTimes.put(scanSettings, now);
        this.sendLog(eventSupplier.getEvent(), scanSettings, this.getModelName());
    }

    /**
     * Every call adds its value to the key's group, even when the send below is throttled, so
     * values pile up until the next window opens.
     */
    public final void logAggregated(ScanSettings scanSettings, Object key, long value, ExperimentStatus eventFactory) {
        synchronized (this.eventTimings) {
            if (!this.eventTimings.containsKey(scanSettings)) {
                // The first value for these settings creates their GroupedValues holder.
                this.eventTimings.put(scanSettings, GroupedValuesFactory.create());
            }
            ((GroupedValues)this.eventTimings.get(scanSettings)).put(key, value);
        }
        long now = SystemClock.elapsedRealtime();
        if (!this.shouldLog(scanSettings, now, 30L)) {
            return;
        }
        this.lastLogTimes.put(scanSettings, now);
        // The summary runs on the executor; values added after this call but before the task runs
        // are included too, since the group is taken at run time.
        TaskScheduler.executor().execute(() -> {
            GroupedValues timings;
            // The entry is removed before the groups are sent, so the next window starts empty.
            synchronized (this.eventTimings) {
                timings = (GroupedValues)this.eventTimings.remove(scanSettings);
            }
            if (timings != null) {
                for (Object groupKey : timings.keySet()) {
                    // Copied so sorting leaves the stored group alone; percentile needs ascending
                    // order.
                    List list = new ArrayList<>(timings.get(groupKey));
                    Collections.sort(list);
                    TimingStatsBuilder statsBuilder = new TimingStatsBuilder();
                    long total = 0L;
                    for (Long item : (List<Long>) list) {
                        total += item;
                    }
                    // Integer division truncates: values 1, 2 and 4 sum to 7 and average 2.
                    statsBuilder.setAverage(total / list.size());
                    // Percentiles 100 and 0 pick the last and first entries, giving max and min.
                    statsBuilder.setMax(MetricsLogger.percentile(list, 100.0));
                    statsBuilder.setP75(MetricsLogger.percentile(list, 75.0));
                    statsBuilder.setMedian(MetricsLogger.percentile(list, 50.0));
                    statsBuilder.setP25(MetricsLogger.percentile(list, 25.0));
                    statsBuilder.setMin(MetricsLogger.percentile(list, 0.0));
                    TimingStats stats = statsBuilder.build();
                    // One log per group key, carrying that group's count and stats.
                    this.sendLog(eventFactory.createEvent(groupKey, list.size(), stats), scanSettings, this.getModelName());
                }
            }
        });
    }

    /**
     * Uses the background result once it has succeeded; otherwise repeats the lookup on the
     * calling thread.
     */
    public final String getModelName() {
        if (this.modelNameTask.isSuccessful()) {
            return (String)this.modelNameTask.getResult();
        }
        String string = this.modelName;
        return VersionRegistry.getInstance().getVersion(string);
    }

    // Value at the given percentile of a sorted list.
    public static long percentile(List list, double percent) {
        // Nearest-rank index ceil(p/100 × n) − 1, clamped at 0: for n = 4, p = 50 gives index 1
        // and p = 75 gives index 2.
        return (Long)list.get(Math.max((int)Math.ceil(percent / 100.0 * (double)list.size()) - 1, 0));
    }

    /**
     * Synchronized on the class, so concurrent first calls build the list once; later calls return
     * the cached list even if system locales change.
     */
    public static synchronized FixedList getDeviceLocales() {
        FixedList cached = instance;
        if (cached != null) {
            return cached;
        }
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        FixedListBuilder builder = new FixedListBuilder();
        for (int index = 0; index < locales.size(); ++index) {
            // Each locale is stored as a language tag, in the order the configuration lists them.
            builder.add(AppInfo.languageTag(locales.get(index)));
        }
        instance = builder.build();
        return instance;
    }

    /**
     * All work, including withSettings on the request, runs on the executor; the request is filled
     * there and then passed to transport.onResult.
     */
    public final void sendLog(ScanRequestBuilder request, ScanSettings settings, String model) {
        TaskScheduler.executor().execute(() -> {
            request.withSettings(settings);
            String eventName = request.getName();
            LogMetadata metadata = new LogMetadata();
            metadata.setPackageName(this.packageName);
            metadata.setAppVersion(this.appVersion);
            metadata.setLanguages(MetricsLogger.getDeviceLocales());
            metadata.setEnabled(Boolean.TRUE);
            metadata.setEventName(eventName);
            metadata.setModelName(model);
            // Prefers the prefetched language; if that task has not succeeded, calls
            // taskRunner.get on this background thread.
            metadata.setLanguage(this.languageTask.isSuccessful() ? (String)this.languageTask.getResult() : this.taskRunner.get());
            metadata.setVersionCode(10);
            metadata.setModuleVersion(this.moduleVersion);
            request.withOptions(metadata);
            this.transport.onResult(request);
        });
    }

}
