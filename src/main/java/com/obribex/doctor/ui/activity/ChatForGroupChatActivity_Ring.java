/*
 * Subscribes a group-chat activity to two ring events and removes the subscriptions again.
 * buildRingObservers makes one observer per key, and each forwards its typed payload straight to a
 * method on the activity. bind registers the whole list for the activity, and unbind removes
 * whatever is registered for it, so the two calls should be paired per activity instance.
 */
package com.obribex.doctor.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.MedicineCategoryBean;

import java.util.ArrayList;
import java.util.List;

public final class ChatForGroupChatActivity_Ring<T extends ChatForGroupChatActivity> implements SubscriberBinder<T> {

    public List<RingObserver> buildRingObservers(final T object) {
        List<RingObserver> ringObservers = new ArrayList<RingObserver>();
        // Payloads under this key are declared as MedicineCategoryBean, and the key text must
        // match the posting side exactly.
        ringObservers.add(new RingObserver<T, MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {
            @Override
            public void call(MedicineCategoryBean bean) {
                object.selectAssociationMedicineRing(bean);
            }
        });
        // The second key delivers FriendsCircle items, which the activity receives through
        // dispatchToFriendListRing.
        ringObservers.add(new RingObserver<T, FriendsCircleListInfo.FriendsCircle>(object, "FRIEND_LIST_ACTIVITY", FriendsCircleListInfo.FriendsCircle.class, DispatchPolicy.DefaultPolicy, "dispatchToFriendListRing") {
            @Override
            public void call(FriendsCircleListInfo.FriendsCircle circle) {
                object.dispatchToFriendListRing(circle);
            }
        });
        // A new list is built on every call, so calling bind twice builds and registers a second
        // set of observers.
        return ringObservers;
    }


    @Override
    public void bind(final T object) {
        RingRegistry.registerAll(object, buildRingObservers(object));
    }

    @Override
    public void unbind(final T object) {
        RingRegistry.unregister(object);
    }
}
