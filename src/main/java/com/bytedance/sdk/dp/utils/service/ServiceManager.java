/*
 * A process-wide registry of services keyed by type, kept in two concurrent maps. One holds
 * defaults registered up front; the other holds loaded services, which shadow the defaults. A
 * loaded service therefore wins every later lookup without the default being removed.
 */
package com.bytedance.sdk.dp.utils.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Services by type. Each type may have a built-in default and a loaded service; getService hands
 * back the loaded one when there is one, else the default.
 */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> defaultServices = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null service (none was loaded) is ignored, so the default stays in use.
     */
    public <T> void registerService(Class<T> type, T service) {
        if (service != null) {
            services.put(type, service);
        }
    }

    public <T> void registerDefaultService(Class<T> type, T service) {
        // ConcurrentHashMap rejects null values, so service must not be null here. A second call
        // for the same type replaces the first.
        defaultServices.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = defaultServices.get(type);
        }
        // Unchecked cast. Returns null when neither map has the type.
        return (T) service;
    }
}
