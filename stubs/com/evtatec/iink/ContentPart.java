// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): the ink of
// one page, kept in its package file as one stroke a line of "x,y" points.
package com.evtatec.iink;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class ContentPart
{
	private final File file;
	final List<float[]> strokes = new ArrayList<>();

	public ContentPart(File file) throws IOException
	{
		this.file = file;
		if (!file.exists())
		{
			return;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] points = line.trim().split(" ");
				float[] stroke = new float[points.length * 2];
				for (int i = 0; i < points.length; i++)
				{
					String[] xy = points[i].split(",");
					stroke[2 * i] = Float.parseFloat(xy[0]);
					stroke[2 * i + 1] = Float.parseFloat(xy[1]);
				}
				strokes.add(stroke);
			}
		}
	}

	public void save() throws IOException
	{
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs())
		{
			throw new IOException("cannot create " + dir);
		}
		try (Writer writer = new FileWriter(file))
		{
			for (float[] stroke : strokes)
			{
				StringBuilder line = new StringBuilder();
				for (int i = 0; i + 1 < stroke.length; i += 2)
				{
					line.append(i == 0 ? "" : " ").append(stroke[i]).append(',').append(stroke[i + 1]);
				}
				writer.write(line.append('\n').toString());
			}
		}
	}
}
