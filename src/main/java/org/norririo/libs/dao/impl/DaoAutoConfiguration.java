/*
 * Spring configuration whose bare component scan covers this package and its subpackages.
 */
package org.norririo.libs.dao.impl;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class DaoAutoConfiguration {
}
