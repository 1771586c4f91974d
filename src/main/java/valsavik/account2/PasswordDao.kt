/*
 * Declares the suspend account_table operations: clear all, read all, delete by id, fetch by id,
 * and insert a list.
 */
package valsavik.account2

public interface PasswordDao {
  public suspend fun deleteAll()

  public suspend fun getAll(): List<AccountEntity>

  public suspend fun delete(accountId: String)

  public suspend fun fetch(accountId: String): AccountEntity?

  public suspend fun insert(accountEntities: List<AccountEntity>)
}
