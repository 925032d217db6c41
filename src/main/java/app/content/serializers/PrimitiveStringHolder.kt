package app.content.serializers

import Id.a_2
import Md.y_2

// Serializer for plain String values, built on the String serializer.
object PrimitiveStringHolder : y_2<String>(a_2.g(String.Companion))
