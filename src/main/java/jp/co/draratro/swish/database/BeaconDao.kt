package jp.co.draratro.swish.database

abstract class BeaconDao {

}
