/*
 * Declares an empty utility class with no fields or methods.
 */
package com.mivovel.app.utils;

public class UploadUtils {
}
