/* Stand-in for the database tools' stream drainer: a thread reading a program's output. */
package com.sybase.asa.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a stream to its end, appending what it reads to a buffer, or dropping it when the buffer
 * is null.
 */
public class StreamWorker extends Thread
{
    private InputStream _in;
    private StringBuffer _sink;

    public StreamWorker(InputStream in, StringBuffer sink)
    {
        super("StreamWorker");
        setDaemon(true);
        _in = in;
        _sink = sink;
    }

    @Override
    public void run()
    {
        char[] buf = new char[4096];
        try (Reader reader = new InputStreamReader(_in)) {
            for (int n = reader.read(buf); n != -1; n = reader.read(buf)) {
                if (_sink != null) {
                    _sink.append(buf, 0, n);
                }
            }
        } catch (IOException e) {
            // The stream closed: the program has ended.
        }
    }
}
