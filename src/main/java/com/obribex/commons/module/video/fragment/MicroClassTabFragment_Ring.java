package com.obribex.commons.module.video.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.e;
import com.oblaria.ring.f;

public final class MicroClassTabFragment_Ring<T extends MicroClassTabFragment> implements e<T> {
    public RingObserver buildRingObserver(final T fragment) {
        // The key, the Boolean.class payload type and the "onRefreshRing" name must match the
        // annotated method in MicroClassTabFragment.
        RingObserver observer = new RingObserver<T, Boolean>(fragment, "LESSON_VIDEO_REFRESH_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "onRefreshRing") {
            @Override
            public void call(Boolean isRefresh) {
                fragment.onRefreshRing(isRefresh);
            }
        };
        return observer;
    }

    public void bind(T fragment) {
        f.a(fragment, buildRingObserver(fragment));
    }

    public void unbind(T fragment) {
        f.a(fragment);
    }

}
