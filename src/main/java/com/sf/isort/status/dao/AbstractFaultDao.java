/*
 * Base type for data access to Fault records keyed by Integer; it adds nothing to BaseDao.
 */
package com.sf.isort.status.dao;

import com.sf.isort.support.dao.BaseDao;
import com.sf.isort.support.entity.Fault;

public abstract class AbstractFaultDao extends BaseDao<Fault, Integer>  {
}
