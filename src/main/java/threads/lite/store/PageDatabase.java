/*
 * Abstract database type adding one method that returns a WorkTagDao.
 */
package threads.lite.store;

import a1.x_2;

import app.store.WorkTagDao;

public abstract class PageDatabase extends x_2 {
    public abstract WorkTagDao getPageDao();
}
