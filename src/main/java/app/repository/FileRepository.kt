/*
 * loadFoldersAndVideos reads each MediaStore row into a Video, newest first, and skips rows
 * without a file path. It then groups those videos by parent folder path into VideoFolders and
 * sorts the folders by the stored mode. The returned FolderContent holds both the flat list and
 * the folders, and both share the same Video objects. The preference is read on each call, so a
 * changed mode takes effect on the next load.
 */
package app.repository

import android.content.Context
import android.provider.MediaStore
import config.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.FolderContent
import ordering.FolderSorts
import sorting.FolderComparators
import utils.FolderCountComparator
import utils.FolderSizeComparator
import video.Video
import video.VideoFolder
import java.io.File

/**
 * Finds the device's videos through MediaStore's video table and groups them by the folder that
 * holds them. The folders come in the order of the saved "folderSortMode" (the dashboard's sort
 * sheet), so a chosen order is kept across reloads.
 */
class FileRepository(private val context: Context, private val settings: AppSettings) {

    /**
     * Runs the query off the main thread. Without read permission the resolver throws
     * SecurityException, which the caller catches; a null cursor gives null.
     */
    suspend fun loadFoldersAndVideos(): FolderContent? = withContext(Dispatchers.IO) {
        // Descending DATE_ADDED puts newest first; groupBy keeps that order inside each folder and
        // orders folders by their newest video.
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
            MediaStore.Video.Media.DATE_ADDED + " DESC"
        ) ?: return@withContext null
        val videos = ArrayList<Video>()
        cursor.use {
            while (it.moveToNext()) {
                // A row without a DATA path is skipped entirely, so it belongs to no folder.
                val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)) ?: continue
                val file = File(path)
                val parent = file.parentFile
                // A missing display name or bucket falls back to the file or parent folder name,
                // and a missing size or duration to "0"; the progress slot is always "0" here.
                videos.add(Video(
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)),
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)) ?: file.name,
                    path,
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: parent?.name,
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)) ?: "0",
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)),
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)),
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)),
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)),
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)),
                    parent?.absolutePath,
                    "0",
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) ?: "0",
                    0
                ))
            }
        }
        // Videos whose file has no parent share the null key and become one folder with an empty
        // name and path.
        val folders: MutableList<VideoFolder> = videos.groupBy { it.folderPath }
            .map { (folderPath, folderVideos) ->
                VideoFolder(folderPath?.let { File(it).name } ?: "", folderPath ?: "", ArrayList(folderVideos))
            }.toMutableList()
        // A single folder needs no ordering; a mode outside 0 to 3 keeps the newest-first order.
        if (folders.size > 1) {
            when (settings.preferences.getInt("folderSortMode", 0)) {
                0 -> folders.sortWith(FolderComparators.DEFAULT)
                1 -> folders.sortWith(FolderSorts.BY_NAME)
                2 -> folders.sortWith(FolderCountComparator())
                3 -> folders.sortWith(FolderSizeComparator())
            }
        }
        FolderContent(videos, folders)
    }

    companion object {
        /**
         * Order here does not matter: each column is found by name through getColumnIndexOrThrow,
         * which throws if the column is absent.
         */
        private val PROJECTION = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.DURATION
        )
    }
}
