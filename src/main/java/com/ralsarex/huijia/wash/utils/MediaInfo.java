package com.ralsarex.huijia.wash.utils;

/**
 * Describes a captured picture. MediaFileUtil takes it as a parameter but reads the fixed temp
 * path instead, so it carries nothing.
 */
public class MediaInfo {
}
