create table Person (id bigint auto_increment primary key, name varchar(99), mail varchar(99));
