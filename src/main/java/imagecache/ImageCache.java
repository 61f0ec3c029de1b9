/*
 * Loads cached images from a ling_cache_img folder under the app's external files directory, with
 * each file named after its URL. Construction queues a task on the AsyncTask pool that empties the
 * folder once its files total more than 10 MB.
 */
package imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

public class ImageCache {
    private static final String TAG = "a";
    private Context context;
    public ImageCache(Context context){
        this.context = context.getApplicationContext();
        try {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Bytes over 1048576 give megabytes: 12582912 bytes is 12.0, above 10, so the
                    // folder is cleared.
                    float size = calculateSize(getCacheDir(context))/(1024f * 1024 * 1);
                    if (size > 10){
                        clearDirectory(getCacheDir(context));
                    }
                }
            });
        }catch(Exception e){
        }
    }
    /**
     * Sums direct children only; a null file or an unreadable listing gives 0.
     */
    private long calculateSize(File f){
        if(f == null)return 0;
        String[] names = f.list();
        if(names == null)return 0;
        long size = 0;
        for(int i = 0,len = names.length; i < len;i++){
            File temp = new File(f, names[i]);
            size += temp.length();
        }
        return size;
    }

    /**
     * Static and synchronized, so clears from several instances run one at a time; only direct
     * children are deleted.
     */
    private static synchronized void clearDirectory(File f){
        if(f != null && f.exists() && f.isDirectory()){
            String[] names = f.list();
            for(int i = 0,len = names.length; i < len;i++){
                File temp = new File(f, names[i]);
                temp.delete();
            }
        }
    }
    private File getCacheDir(Context c){
        File dir = new File(c.getExternalFilesDir(null), "ling_cache_img");
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }
    public Bitmap getBitmap(String url){
        // Slashes become underscores and colons become ampersands: a/b:c maps to a_b&c. decodeFile
        // returns null when the file is absent or cannot be decoded.
        String key = url.replace("/","_").replace(":","&");
        File file = new File(getCacheDir(context), key);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
