/*
 * Creates empty-named temp file locations in the app's internal files directory, cleans such
 * folders, and reads a content URI's display name. Created files are exposed as content URIs
 * through FileProvider with the authority "<packageName>.provider". When cleaning, that name
 * lookup identifies the one file to keep.
 */
package com.oblera.publishing.hermes.live.ui.send

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext
import java.io.File
import javax.inject.Inject

class FileManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun createTempFileUri(fileExtension: String, subfolderName: String?): String {
        // A null subfolderName gives filesDir itself; "photos" gives "<filesDir>/photos".
        val folderPath = "${context.filesDir.path}${subfolderName?.let { "/$it" }.orEmpty()}"
        val folder = File(folderPath).also { file ->
            if (!file.exists()) {
                file.mkdir()
            }
        }
        // Only the path is built here and no file is written; a timestamp of 42 with extension
        // "jpg" gives "42.jpg".
        val file = File(folder, "${System.currentTimeMillis()}.$fileExtension")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        return uri.toString()
    }

    fun cleanFilesInFolder(folderName: String, exceptUri: String? = null) {
        // The kept file is matched by the URI's display name against plain file names, so a null
        // lookup result keeps no file.
        val exceptFileName = exceptUri?.let { getFileNameFromContentUri(uri = Uri.parse(it)) }
        val folderPath = "${context.filesDir}/$folderName"
        // listFiles returns null for a missing folder, so nothing is deleted then.
        File(folderPath).listFiles()
            ?.filter { file -> file.name != exceptFileName }
            ?.forEach {
                it.delete()
            }
    }

    fun getFileNameFromContentUri(uri: Uri): String? {
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        var fileName: String? = null

        cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Null is returned when the query yields no cursor, no rows, or no DISPLAY_NAME
            // column.
            if (it.moveToFirst() && nameIndex != -1) {
                fileName = it.getString(nameIndex)
            }
        }
        return fileName
    }
}
