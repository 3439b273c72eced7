package com.sdk.core.provider;

import androidx.core.content.FileProvider;

/**
 * @Description: 获取文件uri
 */
public class AppFileProvider extends FileProvider {
}
