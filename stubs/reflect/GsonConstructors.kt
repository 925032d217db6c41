// Hands Gson's instance creation pieces on to the served ones: the allocator that makes an
// instance without a constructor, and the object constructor of a type.
package reflect

typealias InstanceAllocator = com.google.gson.internal.UnsafeAllocator

typealias InstanceConstructor = com.google.gson.internal.ObjectConstructor<Any>
