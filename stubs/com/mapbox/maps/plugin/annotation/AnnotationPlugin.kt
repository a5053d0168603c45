// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.AnnotationPlugin (no registry serves the Maps SDK): a map's
// annotation plugin, on which annotation managers are created.
package com.mapbox.maps.plugin.annotation

/**
 * The interface declares nothing in this stub, unlike the SDK's.
 */
interface AnnotationPlugin
