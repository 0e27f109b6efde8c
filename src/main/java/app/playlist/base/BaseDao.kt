package app.playlist.base

/**
 * Common base of the Room DAOs for entity type T. Each DAO declares its own write methods, so this
 * declares none.
 */
interface BaseDao<T>
