/*
 * Scans the auto-configuration packages for interfaces carrying Dao and registers each one as a
 * bean whose supplier builds a JDK dynamic proxy. The proxy takes the row type from the
 * interface's CrudDao generic argument. It uses the row type's simple name as the table and its
 * declared fields other than id as the columns. Each interface method is then mapped by name to a
 * DaoInvoker that runs the matching SQL through the shared NamedParameterJdbcTemplate.
 */
package org.norririo.libs.dao.impl;

import java.lang.reflect.*;
import java.util.*;
import org.norririo.libs.dao.*;
import org.norririo.libs.dao.impl.invokers.DaoInvoker;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.support.*;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.ResolvableType;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.DataClassRowMapper;
import org.springframework.jdbc.core.namedparam.*;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

// Turns each @Dao interface into a bean that calls DaoInvokers.
@Component
public class DaoRegistrar extends ClassPathScanningCandidateComponentProvider implements BeanDefinitionRegistryPostProcessor {

    {
        addIncludeFilter(new AnnotationTypeFilter(Dao.class, true, true));
    }

    @Override
    protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
        // The inherited check would reject plain interfaces, so this override is what lets Dao
        // interfaces through, and it turns away annotated classes.
        return definition.getMetadata().isInterface();
    }

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
        var factory = (BeanFactory) registry;
        for (var pkg : AutoConfigurationPackages.get(factory)) {
            for (var definition : findCandidateComponents(pkg)) {
                Class type = ClassUtils.resolveClassName(definition.getBeanClassName(), null);
                // Each bean is named by its fully qualified interface name, and the supplier waits
                // to build the proxy until the bean is created, when the JDBC template bean can be
                // fetched.
                registry.registerBeanDefinition(type.getName(), new RootBeanDefinition(type, () -> proxy(type, factory)));
            }
        }
    }

    private Object proxy(Class<?> type, BeanFactory factory) {
        var jdbc = factory.getBean(NamedParameterJdbcTemplate.class);
        var row = ResolvableType.forClass(type).as(CrudDao.class).resolveGeneric(0);
        String table = row.getSimpleName(), where = " where id = :id";
        // For Person(id, name, mail) the table is Person and the columns are name and mail, while
        // id is left to the database and to the where clause.
        var columns = Arrays.stream(row.getDeclaredFields()).map(Field::getName).filter(c -> !c.equals("id")).toArray(String[]::new);
        var invokers = new HashMap<Method, DaoInvoker>();
        for (var method : type.getMethods()) {
            invokers.put(method, switch (method.getName()) {
                case "insert" -> args -> new SimpleJdbcInsert(jdbc.getJdbcTemplate()).withTableName(table).usingColumns(columns).usingGeneratedKeyColumns("id").executeAndReturnKey(new SimplePropertySqlParameterSource(args[0]));
                // Returns null when no row matches, and the mapper builds the row through its
                // constructor.
                case "select" -> args -> DataAccessUtils.singleResult(jdbc.query("select * from " + table + where, Map.of("id", args[0]), new DataClassRowMapper<>(row)));
                case "update" -> args -> {
                    var values = new SimplePropertySqlParameterSource(args[0]);
                    // With ExcludeNulls on the method, null properties are left out, so Person(id,
                    // null, "ann@new") gives "update Person set mail = :mail where id = :id"; the
                    // result is the affected row count.
                    return jdbc.update("update " + table + " set " + String.join(", ", Arrays.stream(columns).filter(c -> !method.isAnnotationPresent(ExcludeNulls.class) || values.getValue(c) != null).map(c -> c + " = :" + c).toList()) + where, values);
                };
                case "delete" -> args -> jdbc.update("delete from " + table + where, Map.of("id", args[0]));
                default -> null;
            });
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> invokers.get(method).invoke(args));
    }
}
