/*
 * Boots the Spring application from this class and runs one insert, update, select and delete
 * round trip through the PersonDao proxy that the registrar builds.
 */
package org.norririo.libs.dao.example;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.norririo.libs.dao.*;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
class ExampleTest {

    record Person(Long id, String name, String mail) implements EntityRow<Long> {
        public Long getId() {
            return id;
        }
    }

    interface PersonDao extends CrudDao<Person, Long> {
    }

    @Test
    void crud() {
        PersonDao dao = SpringApplication.run(ExampleTest.class).getBean(PersonDao.class);
        Long id = dao.insert(new Person(null, "Ann", "ann@old"));
        assertEquals(1, dao.update(new Person(id, null, "ann@new")));
        // Expecting Ann here relies on the update leaving its null name out of the set clause.
        assertEquals(new Person(id, "Ann", "ann@new"), dao.select(id));
        assertEquals(1, dao.delete(id));
        assertNull(dao.select(id));
    }
}
