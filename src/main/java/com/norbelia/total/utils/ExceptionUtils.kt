/*
 * Turns a throwable into text, either its full printed stack trace or a one-line signature built
 * from its top frame.
 */
package com.norbelia.total.utils

import java.io.PrintWriter
import java.io.StringWriter

/**
 * 异常工具类
 */

object ExceptionUtils {
    /** 获取异常的详细堆栈信息  */
    fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        try {
            throwable.printStackTrace(pw)
            return sw.toString()
        } finally {
            pw.close()
        }
    }

    /** 获取异常签名  */
    fun getErrorSignature(throwable: Throwable): String {
        val name = throwable.javaClass.name
        val elements = throwable.stackTrace
        // An empty trace yields an empty signature.
        if (elements.isEmpty()) {
            return ""
        }
        val clsName = elements[0].className
        val methodName = elements[0].methodName
        val lineNunber = elements[0].lineNumber
        val fileName = elements[0].fileName
        val sb = StringBuilder(name)
        sb.append(": ")
        sb.append(clsName)
        sb.append(".")
        sb.append(methodName)
        sb.append("() at ")
        sb.append(fileName)
        sb.append(" line ")
        sb.append(lineNunber)
        return sb.toString()
    }
}
