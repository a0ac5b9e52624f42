/*
 * Ignores its input and returns LiveData of FileInfo rows under the view model's current parent,
 * excluding rows marked deleting, newest lastModified first, rebuilt when the FileInfo table
 * changes.
 */
package app.viewmodel;

import events.QueryCallable;

import files.FileInfoDao;

import functions.Mapper;

import storage.SqlQuery;

import threads.server.core.files.FileInfoDatabase;

public final class RecentFilesSource implements Mapper {
    public final FileInfoViewModel viewModel;

    public RecentFilesSource(FileInfoViewModel fileInfoViewModel) {
        this.viewModel = fileInfoViewModel;
    }


    @Override
    public final Object apply(Object unused) {

        FileInfoDatabase database = viewModel.database;

        FileInfoDao dao = database.fileInfoDao();

        // Read at apply time, so a new parent needs a new apply call; throws if parentId holds
        // null.
        long parent = viewModel.getParentId();

        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM FileInfo WHERE parent =? AND deleting = 0  ORDER BY lastModified DESC");
        // Fills the statement's only placeholder, numbered from 1.
        query.bindLong(1, parent);

        return dao.database.invalidationTracker.createLiveData(
                new String[]{"FileInfo"}, new QueryCallable(dao, query, 1));

    }
}
