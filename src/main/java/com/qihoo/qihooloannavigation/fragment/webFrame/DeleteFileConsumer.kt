/*
 * RxJava consumer that deletes one fixed file whenever it receives a value, ignoring the Boolean
 * itself and discarding the result of delete.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame

import io.reactivex.functions.Consumer
import java.io.File

private class DeleteFileConsumer : Consumer<Boolean> {

    private val file: File

    constructor(imageFile: File) {
        file = imageFile
    }

    @Throws(Exception::class)
    override fun accept(t: Boolean) {
        file.delete()
    }

}
