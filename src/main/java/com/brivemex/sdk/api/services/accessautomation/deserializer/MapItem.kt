/*
 * A HashMap from String keys to String values, visible only inside its module. Each override
 * passes its arguments straight to HashMap and returns its result, so it behaves exactly as a
 * plain HashMap<String, String>.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

internal class MapItem : HashMap<String, String>() {

    override fun containsKey(key: String) : Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: String) : Boolean {
        return super.containsValue(value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() {
            return super.entries
        }

    override operator fun get(key: String) : String? {
        return super.get(key)
    }

    override val keys: MutableSet<String>
        get() {
            return super.keys
        }

    /**
     * Returns def only when the key is absent; otherwise the stored value is returned as is.
     */
    override fun getOrDefault(key: String, def: String) : String {
        return super.getOrDefault(key, def)
    }

    override val size : Int
        get() {
            return super.size
        }

    override val values : MutableCollection<String>
        get() {
            return super.values
        }

    override fun remove(key: String) : String? {
        return super.remove(key)
    }

    override fun remove(key: String, value: String) : Boolean {
        return super.remove(key, value)
    }

}
