/*
 * Hands the paging library a fresh EmptyDataSource each time create is called, built from the
 * DAO's database, this factory's stored query and the master table for invalidation.
 */
package jp.co.draratro.swish.database;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import jp.co.draratro.swish.model.products.Master;

public final class EmptyDataSourceFactory extends DataSource.Factory<Integer, Master> {

    public final MasterDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public EmptyDataSourceFactory(MasterDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DataSource create() {
        return new EmptyDataSource(dao.__db, statement, "master");
    }
}
