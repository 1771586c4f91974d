/*
 * Collects gate values sent in by repositories and flattens them into name-value pairs, keeping
 * only the gates declared at construction. Values from the no-auth repository are tagged with
 * "D=", while auth repository values are grouped by user role and tagged with the role's first
 * letter. Each read rebuilds the role table, matches both sources against their declared gates,
 * and merges the values for one name into a single comma-separated string.
 */
package valsavik.crashreporting

class FeatureGateRepositoryImpl(featureGates: List<FeatureGateData>) : FeatureGateRepository {

    private val noAuthGates = featureGates.filter { it.isNoAuthFeatureGate }
    private val authGates = featureGates.filter { !it.isNoAuthFeatureGate }
    private val authFeatureGates = mutableMapOf<String, Map<String, String>>() // Map<Repository Name, Map<Feature Gate Name, Value>>
    private val roleFeatureGates = mutableMapOf<String, MutableMap<String, String>>()  // Map<Feature Gate Name, Map<Role, Value>>
    private var noAuthFeatureGates: Map<String, List<String>>? = null    // Map<NoAuth Feature Name, List<Value>> (NoAuthFeatureGate only)
    private var userRoles: List<Pair<String, String>>? = null  // List<Pair<Repository Name, Role>>

    override fun addRepositoryFeatureGates(repositoryName: String, featureGates: Map<String, String>) {
        // The exact no-auth name is tested first because it also contains "AuthFeatureGate"; names
        // that contain neither are dropped. Example: ("NoAuthFeatureGate", {"x": "on"}) stores x
        // -> ["D=on"] and replaces any earlier no-auth map.
        if (repositoryName == "NoAuthFeatureGate") {
            noAuthFeatureGates = featureGates.entries.associate { it.key to listOf("D=${it.value}")}
        } else if (repositoryName.contains("AuthFeatureGate")) {
            authFeatureGates[repositoryName] = featureGates
        }
    }

    override fun getFeatureGateValues(): List<Pair<String, String>> {
        return groupFeatureGatesByKey(getNoAuthFeatureGateValues() + getAuthFeatureGateValues())
    }

    fun groupFeatureGatesByKey(gates: List<Pair<String, String>>): List<Pair<String, String>> {
        // groupBy keeps first-appearance order, so no-auth values come before role values, and
        // distinct drops repeats. Example: [(x, D=on), (x, a=on), (x, D=on)] gives [(x,
        // "D=on,a=on")].
        return gates.groupBy({ it.first }, { it.second })
            .mapValues { it.value.distinct().joinToString(",") }
            .toList()
    }

    private fun getAuthFeatureGateValues(): List<Pair<String, String>> {
        resolveRoleGates()
        val authRoleGatesValues = getFormattedRoleGates()

        return matchFeatureGates(authGates, authRoleGatesValues)
    }

    private fun getNoAuthFeatureGateValues(): List<Pair<String, String>> {
        return noAuthFeatureGates?.let {
            matchFeatureGates(noAuthGates, it)
        }.orEmpty()
    }

    private fun normalizeRepositoryName(repositoryName: String): String {
        return repositoryName.replace(":", "")
    }

    private fun matchFeatureGates(
        activeGates: List<FeatureGateData>,
        featureGates: Map<String, List<String>>)
    : List<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()
        featureGates.forEach {
            val featureName = it.key
            it.value.forEach { featureValue ->
                if (activeGates.any { it.caseSensitiveFeatureName == featureName }) {
                    result.add(Pair(featureName, featureValue))
                }
            }
        }
        return result
    }

    @Synchronized
    private fun resolveRoleGates() {
        // Cleared so that each read reflects only the current auth maps and roles.
        roleFeatureGates.clear()

        authFeatureGates.forEach {
            val repositoryName = it.key
            val featureGates = it.value
            // Colons are stripped from the repository name before matching; the first role entry
            // for a repository wins, and repositories with no role are skipped.
            val role = userRoles?.firstOrNull { it.first == normalizeRepositoryName(repositoryName) }?.second
            role?.let {
                addRoleGates(featureGates, it)
            }
        }
    }

    @Synchronized
    private fun addRoleGates(featureGates: Map<String, String>, userRole: String) {
        featureGates.forEach {
            val featureGateName = it.key
            val featureGateValue = it.value
            val mapToAdd = roleFeatureGates[featureGateName] ?: mutableMapOf()
            // If two repositories give the same role a value for one gate, the later one
            // overwrites the earlier.
            mapToAdd[userRole] = featureGateValue
            roleFeatureGates[featureGateName] = mapToAdd
        }
    }

    @Synchronized
    private fun getFormattedRoleGates(): Map<String, List<String>> {
        return roleFeatureGates
        .map {
            val featureGateName = it.key
            val roleGates = it.value.toList() // List of Pairs (Role, Value) of an experiment

            // Only the role's first character is kept, so roles must be non-empty. Role "admin"
            // with value "on" becomes "a=on".
            featureGateName to roleGates.map { role -> "${role.first[0]}=${role.second}" }
        }
        .toMap()
    }

    companion object
}
