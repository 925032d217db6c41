// Stand-ins for renamed Compose pieces: the view-to-window matrix calculation and the 4x4 matrix
// step that puts a transform before those already gathered (points are row vectors, as in
// Compose's matrix: the result maps a point through other first, then through matrix).
package app.matrix

import android.view.View

interface WindowMatrixCalculator {
    fun calculateToWindow(view: View, matrix: FloatArray)
}

object MatrixOps {
    @JvmStatic
    fun concat(matrix: FloatArray, other: FloatArray) {
        val result = FloatArray(16)
        for (r in 0 until 4) for (c in 0 until 4) {
            var sum = 0f
            for (k in 0 until 4) sum += other[r * 4 + k] * matrix[k * 4 + c]
            result[r * 4 + c] = sum
        }
        result.copyInto(matrix)
    }
}
