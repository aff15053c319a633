/*
 * Gives the paging library a new SearchDataSource each time create is called. Every such source
 * shares this factory's bound search statement and the DAO's database, and watches the master
 * table for invalidation.
 */
package jp.co.draratro.swish.database;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import jp.co.draratro.swish.model.products.Master;

@SuppressWarnings("ALL")
public final class SearchDataSourceFactory extends DataSource.Factory<Integer, Master> {

    public final MasterDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SearchDataSourceFactory(MasterDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DataSource create() {
        return new SearchDataSource(dao.__db, statement, "master");
    }
}
