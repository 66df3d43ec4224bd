/*
 * Buffers service, common-log and API monitor events in three bounded in-memory lists and later
 * hands them to an SDKMonitor. Producers call the add methods from any thread, and each list is
 * guarded by locking on the list itself. A call to flush posts one task to AsyncEventManager; that
 * task copies and clears each list under its lock, then reports the copies outside the lock, in
 * the order service, common log, then API. API events go to the error or SLA report according to
 * their type string.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.AsyncEventManager;

import java.util.LinkedList;

public class MonitorEventQueue {

    /**
     * Each list is its own lock for both adding and draining, so the three kinds never block one
     * another.
     */
    private final LinkedList<ServiceEvent> serviceEvents = new LinkedList<>();
    private final LinkedList<CommonLogEvent> commonLogEvents = new LinkedList<>();
    private final LinkedList<ApiEvent> apiEvents = new LinkedList<>();
    /**
     * The check is size > maxSize before adding, so a list can reach 201 events; after that each
     * new event first drops the oldest.
     */
    private int maxSize = 200;
    private boolean flushScheduled;

    public void addServiceEvent(ServiceEvent serviceEvent) {
        if (serviceEvent == null) {
            return;
        }
        synchronized (serviceEvents) {
            // With 201 events queued, poll removes the head, the oldest, and the add brings the
            // count back to 201.
            if (serviceEvents.size() > maxSize) {
                serviceEvents.poll();
            }
            serviceEvents.add(serviceEvent);
        }
    }

    public void addCommonLogEvent(CommonLogEvent commonLogEvent) {
        if (commonLogEvent == null) {
            return;
        }
        synchronized (commonLogEvents) {
            if (commonLogEvents.size() > maxSize) {
                commonLogEvents.poll();
            }
            commonLogEvents.add(commonLogEvent);
        }
    }

    public void addApiEvent(ApiEvent apiEvent) {
        if (apiEvent == null) {
            return;
        }
        synchronized (apiEvents) {
            if (apiEvents.size() > maxSize) {
                apiEvents.poll();
            }
            apiEvents.add(apiEvent);
        }
    }

    public void flush(final SDKMonitor monitor) {
        // A flush already posted and not yet started will take the events added since; the run
        // clears the flag first, so a later flush posts again.
        if (flushScheduled) {
            return;
        }
        flushScheduled = true;
        // The task runs later on AsyncEventManager's side, reporting to the monitor passed to this
        // call.
        AsyncEventManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                flushScheduled = false;
                // A Throwable stops the rest of this run; events already copied out and cleared
                // are not put back.
                try {
                    LinkedList<ServiceEvent> serviceEventsTemp;
                    synchronized (serviceEvents) {
                        // Copying and clearing under the lock keeps producers waiting only for the
                        // copy, while the calls into the monitor happen with no lock held.
                        serviceEventsTemp = new LinkedList<>(serviceEvents);
                        serviceEvents.clear();
                    }
                    for (Object item : serviceEventsTemp) {
                        ServiceEvent serviceEvent = (ServiceEvent) ZeusTransformUtils.preCheckCast(item,
                                ServiceEvent.class, "com.byted.dpsdklivesp");
                        reportServiceEvent(monitor, serviceEvent);
                    }

                    LinkedList<CommonLogEvent> commonLogEventsTemp;
                    synchronized (commonLogEvents) {
                        commonLogEventsTemp = new LinkedList<>(commonLogEvents);
                        commonLogEvents.clear();
                    }
                    for (Object item : commonLogEventsTemp) {
                        CommonLogEvent commonLogEvent = (CommonLogEvent) ZeusTransformUtils.preCheckCast(item,
                                CommonLogEvent.class, "com.byted.dpsdklivesp");
                        reportCommonLogEvent(monitor, commonLogEvent);
                    }

                    LinkedList<ApiEvent> apiEventsTemp;
                    synchronized (apiEvents) {
                        apiEventsTemp = new LinkedList<>(apiEvents);
                        apiEvents.clear();
                    }
                    for (Object item : apiEventsTemp) {
                        ApiEvent apiEvent = (ApiEvent) ZeusTransformUtils.preCheckCast(item,
                                ApiEvent.class, "com.byted.dpsdklivesp");
                        reportApiEvent(monitor, apiEvent);
                    }
                } catch (Throwable throwable) {
                    // ignored
                }
            }
        });
    }

    private void reportServiceEvent(SDKMonitor monitor, ServiceEvent serviceEvent) {
        // Service events with a null or empty name are dropped without being reported.
        if (serviceEvent == null || TextUtils.isEmpty(serviceEvent.serviceName)) {
            return;
        }
        monitor.monitorService(serviceEvent.serviceName, serviceEvent.status, serviceEvent.duration,
                serviceEvent.category, serviceEvent.metric, serviceEvent.extraLog, serviceEvent.filters);
    }

    private void reportCommonLogEvent(SDKMonitor monitor, CommonLogEvent commonLogEvent) {
        if (commonLogEvent == null) {
            return;
        }
        monitor.monitorCommonLogInternal(commonLogEvent.logType, commonLogEvent.logSubType, commonLogEvent.logExtra);
    }

    private void reportApiEvent(SDKMonitor monitor, ApiEvent apiEvent) {
        if (apiEvent == null || TextUtils.isEmpty(apiEvent.type)) {
            return;
        }
        // Only "api_error" and "api_all" are reported; an event with any other type is dropped.
        if (apiEvent.type.equals("api_error")) {
            monitor.monitorApiError(apiEvent.duration, apiEvent.sendTime, apiEvent.sendUrl, apiEvent.sendIp,
                    apiEvent.traceCode, apiEvent.status, apiEvent.extJson);
        } else if (apiEvent.type.equals("api_all")) {
            monitor.monitorSLA(apiEvent.duration, apiEvent.sendTime, apiEvent.sendUrl, apiEvent.sendIp,
                    apiEvent.traceCode, apiEvent.status, apiEvent.extJson);
        }
    }

}
