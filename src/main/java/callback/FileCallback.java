/*
 * Saves a response body to a file through a FileConverter built from the target folder and name,
 * then closes the response and returns the written file.
 */
package callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

import convert.FileConverter;

public abstract class FileCallback extends BaseCallback<File> {

    private FileConverter converter;

    public FileCallback(String destFileDir, String destFileName) {
        converter = new FileConverter(destFileDir, destFileName);
        // The converter is handed this callback so it can report back to it while writing.
        converter.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        File file = converter.convertResponse(response);
        response.close();
        return file;
    }
}
