/*
 * Turns a fetched assignment list into a map from feature name to gate data, built in a
 * LinkedHashMap so entries keep the list's order.
 */
package valsavik.alrero

import valsavik.gating.FeatureGateData
import app.alrero.AssignmentList

fun AssignmentList.toAssignmentsMap(): MutableMap<String, FeatureGateData> {
    val result: MutableMap<String, FeatureGateData> = LinkedHashMap<String, FeatureGateData>()
    val assignments = this.getAssignments()
    // A null list gives an empty map, not an error.
    if (null != assignments) {
        for (assignment in assignments) {
            // The population id is optional metadata stored as a string.
            val populationId: Int? =
                assignment?.getMetadata()?.getMetadata()?.get("population_id")?.toIntOrNull()
            // A repeated feature name replaces the earlier entry's data but keeps that entry's
            // original position in the map.
            result.put(
                assignment.getFeature(),
                FeatureGateData(assignment.getFeature(), assignment.getVariant(), populationId)
            )
        }
    }

    return result
}
