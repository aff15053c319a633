/*
 * A concrete ClipDao with no members of its own. AppDatabase_Impl caches one instance.
 */
package jp.co.draratro.swish.database;

public final class ClipDao_Impl extends ClipDao {
}
