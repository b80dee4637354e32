/*
 * Stand-in for the Umeng share SDK's log switch (see com.umeng.socialize.Config for why Umeng share is
 * a stand-in): when false, the share stand-in logs nothing.
 */
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = true;
}
