package com.umeng.qq.tencent;

/**
 * A stand-in for the QQ SDK's Tencent class as Umeng bundles it: the app only declares a field of
 * this type.
 */
public class Tencent {
}
