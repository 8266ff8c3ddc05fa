/*
 * Base for entity DAOs: subclasses supply an ORMLite Dao through getDao, and update and saveAll
 * call it. Any SQLException is logged to otherLogger instead of thrown, so callers get no failure
 * signal.
 */
package com.sf.isort.support.dao;

import com.j256.ormlite.dao.Dao;
import com.sf.isort.support.log.LogFactory;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据库操作基类, 子类提供所用数据库的 ORMLite Dao
 */
public abstract class BaseDao<T, ID> {

    public abstract Dao<T, ID> getDao();

    public void update(T t) {
        try {
            getDao().update(t);
        } catch (SQLException e) {
            LogFactory.otherLogger.error("update", e);
        }
    }

    public void saveAll(List<T> list) {
        try {
            getDao().create(list);
        } catch (SQLException e) {
            LogFactory.otherLogger.error("saveAll", e);
        }
    }
}
