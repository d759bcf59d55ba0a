package com.obribex.doctor;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.obribex.doctor.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.obribex.doctor.permission.MIPUSH_RECEIVE";
  }
}
