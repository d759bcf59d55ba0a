package com.umeng.analytics.social;

/**
 * A stand-in for Umeng's UMSocialService: the app only declares a field of this type.
 */
public interface UMSocialService {
}
