package app.images.viewmodel

import com.map.photoeditor.pojo.Image

fun loadImagesBlock(viewModel: ImageListViewModel): List<Image> = emptyList()
