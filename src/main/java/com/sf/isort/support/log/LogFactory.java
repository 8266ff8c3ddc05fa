/*
 * Holds shared SLF4J loggers; otherLogger logs under the name other.
 */
package com.sf.isort.support.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogFactory {

    // 其他日志
    public static final Logger otherLogger = LoggerFactory.getLogger("other");
}
