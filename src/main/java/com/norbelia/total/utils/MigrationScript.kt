package com.norbelia.total.utils

/**
 * 迁移脚本
 */
object MigrationScript
