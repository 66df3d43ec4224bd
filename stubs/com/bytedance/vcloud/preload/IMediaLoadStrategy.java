/*
 * Stand-in for the preload module's strategy: which load actions to take on each probe.
 */
package com.bytedance.vcloud.preload;

import java.util.List;

public interface IMediaLoadStrategy {
    List<MediaLoadAction> probeLoadAction(int scene, IMediaLoadStateSupplier state,
            List<MediaLoadTask> tasks, List<IMediaLoadMedia> medias);
}
