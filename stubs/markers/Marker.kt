// Stand-in for kotlinx.coroutines' internal Symbol (a named marker object compared by identity),
// which kotlinx-coroutines-core keeps internal to its module.
package markers

class Marker(val symbol: String, val kind: Int)
