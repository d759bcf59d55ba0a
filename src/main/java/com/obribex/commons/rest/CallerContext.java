/*
 * Holds the cancel hook for one REST call, which RequestTaskRef.cancel invokes. The hook starts as
 * a no-op, and setCallerHook ignores null, so getCallerHook never returns null.
 */
package com.obribex.commons.rest;

public class CallerContext {

    private RestCallerHook hook = new RestCallerHook() {
        @Override
        public void cancel() {
        }
    };

    public RestCallerHook getCallerHook() {
        return hook;
    }

    public void setCallerHook(RestCallerHook hook) {
        if (hook != null) {
            this.hook = hook;
        }
    }

    public interface RestCallerHook {
        void cancel();
    }
}
