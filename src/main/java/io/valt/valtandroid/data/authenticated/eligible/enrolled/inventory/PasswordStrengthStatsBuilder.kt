package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import kotlin.jvm.internal.Ref
import valsavik.folder.InventoryItem
import valsavik.keyset.PasswordGenerator
import valsavik.keyset.PasswordStrength

/**
 * Computes password statistics for a list of items: the number of weak passwords,
 * the number of distinct passwords, the number of items sharing a password (collecting
 * the shared passwords into [duplicateKeys]) and the number of items whose password is
 * neither weak nor shared.
 */
internal class PasswordStrengthStatsBuilder(
    private val weakCount: Ref.LongRef,
    private val distinctCount: Ref.LongRef,
    private val nonWeakUniqueCount: Ref.LongRef,
    private val generator: PasswordGenerator,
    private val duplicateKeys: MutableSet<String>,
    private val duplicateCount: Ref.LongRef,
) {
    /**
     * Stats are written into the shared holders. duplicateKeys and duplicateCount are added to,
     * not reset, so reuse across calls accumulates.
     */
    suspend operator fun invoke(items: List<InventoryItem>) {
        // weak = items.count{ analyzePassword(it.password) == WEAK }
        var weak = 0
        if (items.isNotEmpty()) {
            for (item in items) {
                val s = generator.analyzePassword(item.password)
                if (s == PasswordStrength.WEAK) {
                    weak++
                    if (weak < 0) throw ArithmeticException()
                }
            }
        }
        // Empty input still writes 0, so earlier values never survive.
        weakCount.element = weak.toLong()

        // distinct = items.groupBy { it.password }.keys.size
        val grouped: MutableMap<String, MutableList<InventoryItem>> = LinkedHashMap()
        for (item in items) {
            grouped.getOrPut(item.password) { mutableListOf() }.add(item)
        }
        // Passwords are compared exactly, so "a" and "A" count as two distinct passwords.
        distinctCount.element = grouped.keys.size.toLong()

        // passwords used by more than one item, and how many items use them
        for ((key, value) in grouped) {
            if (value.size > 1) {
                duplicateKeys.add(key)
                // This counts items, not passwords. Example: three items sharing "x" and two
                // sharing "y" add 5, and two keys go into duplicateKeys.
                duplicateCount.element += value.size.toLong()
            }
        }

        // nonWeakUniquePasswordCount = filter { analyze != WEAK && password !in duplicateKeys }.size
        val nonWeakUnique = ArrayList<InventoryItem>()
        // Each password is analyzed a second time here. The check against duplicateKeys also
        // matches keys left over from earlier calls.
        for (item in items) {
            val s = generator.analyzePassword(item.password)
            if (s != PasswordStrength.WEAK && !duplicateKeys.contains(item.password)) {
                nonWeakUnique.add(item)
            }
        }
        nonWeakUniqueCount.element = nonWeakUnique.size.toLong()
    }
}
