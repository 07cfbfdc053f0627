/*
 * Subclasses the AndroidX FileProvider without adding any members of its own.
 */
package com.fentavia.v1.app;

import androidx.core.content.FileProvider;

public class UpdateApkFileProvider extends FileProvider {
}
